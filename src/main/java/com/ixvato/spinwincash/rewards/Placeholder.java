/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixvato.spinwincash.rewards;

class Placeholder {
}
