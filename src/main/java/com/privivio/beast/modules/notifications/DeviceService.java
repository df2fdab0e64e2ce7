/*
 * Keeps the server's record of this device's push token in step with the token held in
 * TokenRepository. updateToken posts the stored token wrapped in a Device request, and deleteToken
 * asks the server to remove it. Both subscribe at once and only log the outcome, so the caller
 * gets nothing back.
 */
package com.privivio.beast.modules.notifications;

import android.util.Log;

import rx.Observable;

import com.privivio.beast.domain.common.Request;
import com.privivio.beast.domain.common.Response;
import com.privivio.beast.domain.notifications.Device;
import com.privivio.beast.modules.api.ApiService;

public class DeviceService {
  /**
   * getClass() gives the runtime class, so a subclass logs under its own name.
   */
  private final String TAG = getClass().getName();

  private ApiService api;
  private TokenRepository tokenRepository;

  public DeviceService(TokenRepository tokenRepository, ApiService api) {
    this.tokenRepository = tokenRepository;
    this.api = api;
  }

  private Observable<Response<String>> deleteToken(String token) {
    return api.call(api.getEndpoints().deleteNotificationsDevice(token));
  }

  private void onDeleteTokenSuccess(String token, Response<String> stringResponse) {
    Log.d(TAG, "Device Token Delete:" + token);
  }

  private void onDeleteTokenError(String token, Throwable t) {
    Log.d(TAG, "Device Token NOT Deleted:" + token);
  }

  private void onUpdateTokenSuccess(String token, Response<String> stringResponse) {
    Log.d(TAG, "Device Token Updated:" + token);
  }

  private void onUpdateTokenError(String token, Throwable t) {
    Log.d(TAG, "Device Token NOT Updated:" + token);
  }

  private Observable<Response<String>> setToken(String token) {
    Request<Device> request = new Request<>();
    request.setData(new Device(token));
    return api.call(api.getEndpoints().postNotificationsDevice(request));
  }

  public void deleteToken() {
    // The token is read once and captured, so the request and both log lines use the same value.
    final String token = tokenRepository.getToken();
    // With an error callback supplied, a failed call never reaches RxJava as an unhandled error;
    // it is only logged.
    deleteToken(token).subscribe(
        response -> onDeleteTokenSuccess(token, response),
        error -> onDeleteTokenError(token, error));
  }

  public String getToken() {
    return tokenRepository.getToken();
  }

  public void updateToken() {
    final String token = tokenRepository.getToken();
    setToken(token).subscribe(
        response -> onUpdateTokenSuccess(token, response),
        error -> onUpdateTokenError(token, error));
  }
}
