/*
 * Declares four methods: a takes a Format, and both a and q may throw ExoPlaybackException.
 */
package com.google.android.exoplayer2;

public interface v0 {

  int a(Format format) throws ExoPlaybackException;

  int e();

  String getName();

  int q() throws ExoPlaybackException;
}
