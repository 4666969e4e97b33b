/*
 * Gives each kind of screen a name through screenName. Some names are spaced phrases and others
 * are single camel-case words; NonServiceable uses the short form "NSA". None carries the literal
 * name "None". Matching on screenName therefore needs the exact string listed here.
 */
package com.daldelia.blinkitanalytics.screen

enum class ScreenType(val screenName: String) {
  Widgetized("Layout"),
  None("None"),
  Home("Homepage"),
  Cart("Cart"),
  /**
   * The screen name "PickLocality" does not follow the constant name, so matching on
   * "SearchAddressBottomSheet" finds nothing.
   */
  SearchAddressBottomSheet("PickLocality"),
  ProfileScreen("Profile"),
  LoginScreen("Login"),
  Search("Search Page"),
  AddAddress("Add Address"),
  EditAddress("Edit Address"),
  ConfirmLocation("Confirm Location"),
  UserAddressScreen("Addresses"),
  AboutUs("AboutUs"),
  Wallet("Wallet"),
  PDP("Product Page"),
  LoginRegistrationScreen("LoginRegistration"),
  OrderCancelBottomSheet("Cancel Before Checkout"),
  CancelOrderSheet("Cancel Order Bottom Sheet"),
  AddEditAddress("AddEditAddress"),
  OnboardingLocationSearch("OnboardingLocation"),
  PLP("Product List"),
  PDPGallery("PDP Gallery"),
  Collection("Collection"),
  Crystal("Track Order"),
  OrderDetails("Order Details"),
  OrderHistory("Order History"),
  NonServiceable("NSA"),
  PrintLanding("PrintLanding"),
  PrintPreview("PrintPreview"),
  CouponsScreen("Coupons"),
  ProductBuyMoreBottomSheet("ProductBuyMoreBottomSheet"),
  AlternativesScreen("Alternatives"),
  TipsScreen("TipsScreen"),
  AgeConsentBottomSheet("AgeConsentBottomSheet"),
  GiftScreen("Gift Page"),
  GiftMessageBottomSheet("Gift Message Bottom Sheet")
}
