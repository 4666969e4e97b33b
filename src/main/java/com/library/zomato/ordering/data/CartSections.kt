/*
 * Lists the kinds of cart section, each tied to the fixed string key it is known by.
 */
package com.library.zomato.ordering.data

/**
 * Keys mix camelCase (cartItem) and snake_case (gold_data_v2) and must be used exactly as written.
 * A constant's name and its value need not match, as with INFO and cart_info or EXTRAS and
 * more_instructions.
 */
enum class CartSections (val value: String) {
    EMPTY("empty"),
    CART_ITEM("cartItem"),
    ITEM_SUMMARY("itemSummary"),
    SPECIAL_INSTRUCTION("specialInstruction"),
    GOLD_V2("gold_data_v2"),
    PROMO("promo"),
    CREDITS("credits"),
    BILL_SUMMARY("billSummary"),
    BILL_SUMMARY_V2("billSummaryV2"),
    TIP("tip"),
    GOLD("gold"),
    USER_DETAILS("userDetails"),
    DELIVERY_INSTRUCTION("delivery_instruction"),
    DELIVERY_INSTRUCTION_V2("delivery_instruction_v2"),
    INFO("cart_info"),
    EXTRAS("more_instructions"),
    ON_TIME_OR_FREE("on_time_or_free"),
    PRIOITY_DELIVERY("priority_delivery"),
    ITEMS_BOTTOM_SNIPPETS("items_bottom_snippets"),
    GIFTING_DATA("gifting_data"),
    NUMBER_SHARING_PERMISSION_DATA("number_sharing_permission_data"),
    PRO_BENEFITS("pro_benefits"),
    /**
     * The value carries a _snippet suffix that the constant name lacks.
     */
    CART_CANCELLATION("cart_cancellation_snippet"),
    SAVINGS("savings"),
    PROMO_V2("promo_v2"),
    OPT_OUT_BILL("opt_out_bill"),
    CUTLERY_SECTION("cutlery_section"),
    ORDER_ITEM_BOTTOM_SECTION("order_item_bottom_section"),
    GOLD_ITEM_DATA_V1("gold_item_data_v1"),
    RECOMMENDATION_RAIL("recommendation_rail"),
    RESTAURANT_INSTRUCTIONS("restaurant_instructions")
}
