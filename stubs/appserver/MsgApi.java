// Replacement server for the app's backend (not reachable): messages (unread count, notice read, feedback replies).
package appserver;

class MsgApi {

    static void register() {
    }
}
