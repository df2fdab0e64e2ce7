/*
 * Keeps a LoginRepository from its constructor and offers no methods.
 */
package com.privivio.beast.modules.login;

public class LoginService {
    private final LoginRepository loginRepository;

    public LoginService(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }
}
