/* Stand-in for the Google Play billing helper's SkuDetails: an item that the store sells. */
package com.example.android.trivialdrivesample.util;

public class SkuDetails {
}
