package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with metadata.
 */
interface MetadataInterface
