// Stand-in for the Facebook SDK's GraphResponse: what GraphRequest's stand-in hands its callback beside the
// answer (the app reads only the answer).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
