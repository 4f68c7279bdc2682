// Part of the stand-in for the app's backend server: one group of TransTypes.
package backend;

public interface Api {
    /** the TransType codes this group answers */
    String[] types();

    /** the whole response object (a JsonObject or Map, or a ready JSON String) for one request */
    Object handle(String transType, String body) throws Exception;
}
