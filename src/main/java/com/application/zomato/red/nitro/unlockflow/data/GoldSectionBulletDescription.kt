package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * A row kind of the unlock flow list that GoldUnlockItemDecoration spaces; its items report their
 * own view type.
 */
interface GoldSectionBulletDescription : RecyclerItemData
