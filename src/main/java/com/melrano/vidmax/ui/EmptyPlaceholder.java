/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.melrano.vidmax.ui;

class EmptyPlaceholder {
}
