package com.ixravio.descentegym.util;

public class ServerUrlRewriter {

    private static final String OLD_HOST = "http://203.0.113.10:20080";

    private static final String NEW_HOST = "https://www.gym-server.example:20443";

    /**
     * Replaces the old plain-HTTP server address in a URL with the secure server address.
     */
    public static String rewriteToSecureUrl(String url) {

        if (url == null)
            return url;

        if (url.contains(OLD_HOST)) {

            return url.replace(OLD_HOST, NEW_HOST);
        }

        return url;
    }
}
