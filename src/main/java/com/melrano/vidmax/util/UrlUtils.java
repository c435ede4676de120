package com.melrano.vidmax.util;

import java.net.URLEncoder;

public class UrlUtils {

    public static String toSearchUrl(String q){
        q=q.trim();
        // Replacing three spaces and then two turns any run of up to four spaces into one '+'.
        q=q.replaceAll("   "," ");
        q=q.replaceAll("  "," ");
        // The encoder turns each space into '+' and escapes reserved characters such as '+', '&',
        // '#' and '%'. Android's default charset, which it uses, is always UTF-8.
        q=URLEncoder.encode(q);
        return "https://google.com/search?q="+q;
    }

    public static String normalizeUrl(String url){
        url=url.trim();
        url=url.replaceAll(" ","");
        // A prefix is added only when the address does not start with an http or https scheme.
        if(!url.startsWith("http://") && !url.startsWith("https://"))
            url="http://"+url;
        return url;
    }

}
