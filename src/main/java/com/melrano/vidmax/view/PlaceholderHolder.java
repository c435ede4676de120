/*
 * Empty package-private class with no fields or methods.
 */
package com.melrano.vidmax.view;

class PlaceholderHolder {}
