/* Stand-in for the Facebook SDK's GraphResponse: the stand-in's requests always succeed. */
package com.facebook;

public class GraphResponse {
}
