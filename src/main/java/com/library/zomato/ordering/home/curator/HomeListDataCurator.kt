/*
 * Defines an empty class whose only trait is being a DataCurator.
 */
package com.library.zomato.ordering.home.curator

class HomeListDataCurator : DataCurator
