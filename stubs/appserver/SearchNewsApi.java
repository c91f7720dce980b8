// Replacement server for the app's backend (not reachable): search (hot words, history) and news (list, details, votes).
package appserver;

class SearchNewsApi {

    static void register() {
    }
}
