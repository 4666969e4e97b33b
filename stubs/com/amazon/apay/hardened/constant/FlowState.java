// Stand-in for the Amazon Pay SDK's FlowState (com.amazon.apay hardened is not served by the registry).
// The callers only use it as a field type and name none of its constants.
package com.amazon.apay.hardened.constant;

public enum FlowState {
}
