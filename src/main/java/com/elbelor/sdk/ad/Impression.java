package com.elbelor.sdk.ad;

/**
 * Builds the page an ad is shown in: the creative plus the MRAID bridge. Creatives send commands
 * with mraid.exec(cmd, params) (or mraid.close(), mraid.open(url)); they go out one at a time as
 * mraid://cmd?params, the next after native code answers mraidbridge.nativeCallComplete.
 */
public class Impression {
    private static final String BRIDGE = "(function(){"
            + "var q=[],busy=false,state='loading',ls={};"
            + "function next(){if(!busy&&q.length){busy=true;window.location.href=q.shift();}}"
            + "window.mraidbridge={"
            + "nativeCallComplete:function(cmd){busy=false;next();},"
            + "setState:function(s){state=s;(ls.stateChange||[]).forEach(function(f){f(s);});"
            + "if(s=='default'&&window.mraidview)mraidview.checkReady(JSON.stringify({state:s}));}};"
            + "window.mraid={"
            + "getState:function(){return state;},"
            + "addEventListener:function(e,f){(ls[e]=ls[e]||[]).push(f);},"
            + "exec:function(cmd,p){var s=[];for(var k in p)s.push(encodeURIComponent(k)+'='+encodeURIComponent(p[k]));"
            + "q.push('mraid://'+cmd+(s.length?'?'+s.join('&'):''));next();},"
            + "close:function(){mraid.exec('close');},"
            + "open:function(url){mraid.exec('open',{url:url});}};"
            + "})();";

    /** Base64 assets already cached appear in the page as their data URIs. */
    public static String buildHtml(Ad ad) {
        String creative = ad.getCreative();
        if (ad.getAssets() != null) {
            for (Asset asset : ad.getAssets()) {
                if (asset.getDataUri() != null) {
                    creative = creative.replace(asset.getUrl(), asset.getDataUri());
                }
            }
        }
        return "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<script>" + BRIDGE + "</script>"
                + "</head><body style=\"margin:0\">" + creative + "</body></html>";
    }

    /** The local storage for assets cannot be written. */
    public static class StorageException extends Exception {
        private static final long serialVersionUID = 1L;

        public StorageException(String message) {
            super(message);
        }
    }
}
