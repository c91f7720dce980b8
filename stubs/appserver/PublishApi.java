// Replacement server for the app's backend (not reachable): identity info and listings (card types, identity, new-house options, houseSale, mySendMsg).
package appserver;

class PublishApi {

    static void register() {
    }
}
