// Stand-in for LiTr's AudioRenderer, which the served litr 1.4.16 does not have: it hands the audio frames on
// to the served PassthroughSoftwareRenderer, which resamples them to the target format for the encoder.
package com.linkedin.android.litr.render;

import com.linkedin.android.litr.codec.Encoder;

import java.util.List;

public class AudioRenderer extends PassthroughSoftwareRenderer {

    /**
     * @param filters audio buffer filters; litr 1.4.16 has no buffer filter stage and the callers pass none.
     */
    public AudioRenderer(Encoder encoder, List<?> filters) {
        super(encoder);
    }
}
