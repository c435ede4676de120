/*
 * Pairs an ExtractorService with an integer index; both are set once in the constructor and,
 * having no setters, are only read afterward.
 */
package com.melrano.vidmax.model;

import com.melrano.vidmax.controller.service.ExtractorService;

public class ServiceRef {

    private ExtractorService service;
    private int index;

    public ServiceRef(ExtractorService service, int index) {
        this.service = service;
        this.index = index;
    }

    public ExtractorService getService() {
        return service;
    }

    public int getIndex() {
        return index;
    }
}
