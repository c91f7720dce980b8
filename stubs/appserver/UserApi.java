// Replacement server for the app's backend (not reachable): accounts (codes, sign-in, passwords, mobile, email, nickname, third-party binding).
package appserver;

class UserApi {

    static void register() {
    }
}
