/*
 * Runs a fixed list of transformers over one builder, in array order. Return values are ignored,
 * so each step must edit the builder it is given rather than replace it.
 */
package com.velrilia.ssg.signer.core.internal.transformer;

import com.velrilia.ssg.signer.core.Request;
import com.velrilia.ssg.signer.core.Transformer;

public class CompoundTransformer implements Transformer {
    private final Transformer[] transformers;

    public CompoundTransformer(Transformer... transformers) {
        this.transformers = transformers;
    }

    @Override
    public Request.Builder transform(Request.Builder builder) {
        if (transformers != null) {
            for (int i = 0; i < transformers.length; i++) {
                transformers[i].transform(builder);
            }
        }

        return builder;
    }
}
