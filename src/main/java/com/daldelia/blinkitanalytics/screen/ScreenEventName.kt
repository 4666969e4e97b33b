/*
 * Maps each screen to the event name string recorded for its visit, read through the event
 * property. Most names end in "Visit", but Cart, OrderCancelBottomSheet and NonServiceableScreen
 * use "Viewed" or "Shown". Because of this, no name can be built by appending a common suffix to a
 * screen label.
 */
package com.daldelia.blinkitanalytics.screen

enum class ScreenEventName(val event: String) {
  Widgetized("Landing Pages Visit"),
  PickLocality("Pick Locality Visit"),
  ProfileScreen("Profile Visit"),
  LoginScreen("Login Page Visit"),
  Search("Search Page Visit"),
  AddAddress("Add Address Visit"),
  EditAddress("Edit Address Visit"),
  ConfirmLocation("Confirm Location Visit"),
  UserAddressScreen("My Addresses Visit"),
  AboutUs("About Us Visit"),
  Wallet("Wallet Visit"),
  PDP("Product Page Visit"),
  /**
   * Uses "Viewed" instead of "Visit"; editing any string here changes the event name that gets
   * recorded.
   */
  Cart("Cart Viewed"),
  LoginRegistrationScreen("Login Registration Page Visit"),
  /**
   * Its string differs from CancelOrderBottomSheet's, so the two cancel sheets produce separate
   * events.
   */
  OrderCancelBottomSheet("Cancel Before Checkout Shown"),
  CancelOrderBottomSheet("Cancel Order Bottom Sheet Visit"),
  AddEditAddress("Enter Address Details Visit"),
  OnboardingLocationSearch("Onboarding Location Bottom Sheet Visit"),
  Homepage("Homepage Visit"),
  OrderDetails("Order Details Visit"),
  OrderHistory("Order History Details Visit"),
  PLP("Product List Visit"),
  PDPGallery("PDP Gallery Visit"),
  Crystal("Track Order Visit"),
  NonServiceableScreen("Non Serviceable Screen Shown"),
  PrintPreviewScreen("Print Preview Page Visit"),
  PrintFAQ("Print FAQ Visit"),
  PrintKnowMore("Print Know More Visit"),
  CouponsScreen("Coupons Visit"),
  Alternatives("Alternatives Bottom Sheet Visit"),
  TipsBottomSheet("Tips Bottom Sheet Visit"),
  PromotionsBottomSheet("Promotion Bottom Sheet Visit"),
    ProductBuyMoreBottomSheet("Product Buy More Bottom Sheet Visit"),
  AgeConsentBottomSheet("Age Consent Bottom Sheet Visit"),
  GiftingPage("Gifting Page Visit"),
  GiftingMessageBottomSheet("Gifting Message Bottom Sheet Visit")
}
