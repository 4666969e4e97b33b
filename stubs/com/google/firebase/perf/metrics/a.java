// Stand-in for a Firebase Performance Monitoring metrics class under its shortened name
// (firebase-perf is not served by the registry). The callers only use it as a map's value type.
package com.google.firebase.perf.metrics;

public class a {
}
