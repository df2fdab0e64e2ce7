/*
 * Fetches the user's profile from the API and builds avatar image URLs that point at a server-side
 * resizing path, with width and height both set from IMAGE_SIZE.
 */
package com.privivio.beast.modules.user;

import android.net.Uri;
import android.util.Log;

import rx.Observable;

import com.privivio.beast.domain.user.profile.Profile;
import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.common.UriService;

import java.net.MalformedURLException;
import java.net.URL;

public class UserService {
    private static final String GEN_IMAGE_PATH = "admin/genImage.php";
    private static final Integer IMAGE_SIZE = 108;

    private ApiService api;
    private UriService uriService;

    public UserService(ApiService api, UriService uriService) {
        this.api = api;
        this.uriService = uriService;
    }

    public URL createAvatarUrl(String pictureUri) {
        URL url = null;
        try {
            String resizedUri = uriService.parse(GEN_IMAGE_PATH)
                .buildUpon()
                .appendQueryParameter("image", Uri.parse(pictureUri).getPath())
                .appendQueryParameter("width", IMAGE_SIZE.toString())
                .appendQueryParameter("height", IMAGE_SIZE.toString())
                .toString();
            url = new URL(resizedUri);
        } catch (MalformedURLException e) {
            // A malformed result is logged and null is returned instead of throwing.
            Log.e("UserService", e.getMessage(), e);
        }
        return url;
    }

    public Observable<Profile> getUserProfile() {
      return api.fetchData(api.getEndpoints().getUserProfile());
    }
}
