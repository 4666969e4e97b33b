/*
 * Keeps one tracking transformer per integer widget type in a single map, filled when the object
 * is first used. A caller looks up a widget's type in the map and passes the widget model to the
 * transformer it finds, which returns that widget's tracking meta or null. Entries are added only
 * by the init block below, through register, so the set of handled types is fixed by the calls
 * listed there.
 */
package com.daldelia.quickdelivery.base.tracking

import com.daldelia.quickdelivery.base.tracking.transformers.BType1TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType21TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType121TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType123TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType129TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType136TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType140TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType144TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType145TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType148TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType150TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType160TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType164TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType166TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType167TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType168TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType201TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType202TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType203TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType204TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType205TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType206TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType208TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType209TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType210TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType211TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType214TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType217TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType220TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType221TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType232TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType233TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType234TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType235TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.transformers.BType236TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Tracking transformers by widget type. A type without an entry gets no tracking meta, and its
 * snippets keep whatever tracking data they already carry.
 */
object TrackingRegistry {

    @JvmField
    val transformers: HashMap<Int, TrackingTransformer<WidgetModel<*>>> = HashMap()

    /**
     * Each transformer reads its own data type from the model, so the registry keeps them under
     * the common widget model type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun register(type: Int, transformer: TrackingTransformer<out WidgetModel<*>>) {
        // Generics are erased at runtime, so this cast never fails here; a model of the wrong data
        // type would only cause trouble later, inside that transformer's transform. Registering
        // the same type twice keeps the last transformer, because put overwrites the earlier
        // entry.
        transformers[type] = transformer as TrackingTransformer<WidgetModel<*>>
    }

    /**
     * Runs once, on first access to the object, so every entry is in the map before any caller can
     * read it. There are 35 register calls, and each one makes its number a key whose transformer
     * builds that widget type's meta. A new widget type gets tracking by adding its call here.
     */
    init {
        // Each call creates one transformer instance, which is then reused for every widget of
        // that type.
        register(1, BType1TrackingTransformer())
        register(21, BType21TrackingTransformer())
        register(121, BType121TrackingTransformer())
        register(123, BType123TrackingTransformer())
        register(129, BType129TrackingTransformer())
        register(136, BType136TrackingTransformer())
        register(140, BType140TrackingTransformer())
        register(144, BType144TrackingTransformer())
        register(145, BType145TrackingTransformer())
        register(148, BType148TrackingTransformer())
        register(150, BType150TrackingTransformer())
        register(160, BType160TrackingTransformer())
        register(164, BType164TrackingTransformer())
        register(166, BType166TrackingTransformer())
        register(167, BType167TrackingTransformer())
        register(168, BType168TrackingTransformer())
        // The types run from 1 to 236 with gaps, so a type missing from these calls, such as 122
        // or 207, finds no transformer.
        register(201, BType201TrackingTransformer())
        register(202, BType202TrackingTransformer())
        register(203, BType203TrackingTransformer())
        register(204, BType204TrackingTransformer())
        register(205, BType205TrackingTransformer())
        register(206, BType206TrackingTransformer())
        register(208, BType208TrackingTransformer())
        register(209, BType209TrackingTransformer())
        register(210, BType210TrackingTransformer())
        register(211, BType211TrackingTransformer())
        register(214, BType214TrackingTransformer())
        register(217, BType217TrackingTransformer())
        register(220, BType220TrackingTransformer())
        register(221, BType221TrackingTransformer())
        register(232, BType232TrackingTransformer())
        register(233, BType233TrackingTransformer())
        register(234, BType234TrackingTransformer())
        register(235, BType235TrackingTransformer())
        register(236, BType236TrackingTransformer())
    }
}
