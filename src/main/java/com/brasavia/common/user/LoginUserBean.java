package com.brasavia.common.user;

/**
 * The saved login, stored as JSON by AppPrefs: account and password for a password login,
 * loginName and tgt for a single-sign-on login, TokenID for a token login; isLogin tells whether
 * the user is still signed in.
 */
public class LoginUserBean {
    private String username;
    private String password;
    public String loginName;
    public String tgt;
    public String TokenID;
    public boolean isLogin;

    public LoginUserBean() {
    }

    public LoginUserBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
