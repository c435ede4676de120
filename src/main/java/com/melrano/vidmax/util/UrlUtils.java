package com.melrano.vidmax.util;

public class UrlUtils {

    public static String toSearchUrl(String q){
        q=q.trim();
        // Replacing three spaces and then two turns any run of up to four spaces into one '+'.
        q=q.replaceAll("   "," ");
        q=q.replaceAll("  "," ");
        q=q.replaceAll(" ","+");
        return "https://google.com/search?q="+q;
    }

    public static String normalizeUrl(String url){
        url=url.trim();
        String replace = " ";
        String with = "";
        url=url.replaceAll(replace,with);
        // A prefix is added only when "http" appears nowhere in the string.
        if(!url.contains("http"))
            url="http://"+url;
        return url;
    }

}
