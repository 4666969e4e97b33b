/*
 * Holds a category's id, sort order, icons, default title and default filter title, plus
 * per-language variants of both titles set through plain setters. The two getters that take a
 * boolean choose a variant from the default Locale. They walk an ordered chain of language and
 * country checks and fall back to the default text when localisation is off or no branch matches.
 * Every string field starts empty and order starts at 1, so a category built with the no-argument
 * constructor returns empty strings, not null, until its setters run.
 */
package com.application.zomato.data;

import java.io.Serializable;
import java.util.Locale;

public class Category implements Serializable {

    /**
     * Per-language title variants. The suffixes match the branches in getTitle(boolean): Id is
     * returned for the language code "in", Por for Portuguese in Brazil, and Pt for Portuguese in
     * Portugal or any other country.
     */
    private String titleHi = "";
    private String titleId = "";
    private String titleTr = "";
    private String titlePor = "";
    private String titlePt = "";
    private String titleEs = "";
    private String titleEsCl = "";
    private String titleCs = "";
    private String titleSk = "";
    private String titlePl = "";
    private String titleIt = "";
    /**
     * Defaults apply only through the no-argument constructor; the full constructor overwrites id
     * and order.
     */
    private int id = 0;
    private int order = 1;
    private String icon = "";
    private String filterIcon = "";
    private String filterIconSelected = "";
    private String title = "";
    private String filterTitle = "";
    private String filterTitlePor = "";
    private String filterTitleId = "";
    private String filterTitleTr = "";
    private String filterTitleHi = "";
    private String filterTitlePt = "";
    private String filterTitleEs = "";
    private String filterTitleEsCl = "";
    private String filterTitleCs = "";
    private String filterTitleSk = "";
    private String filterTitlePl = "";
    private String filterTitleIt = "";

    /**
     * Sets only the base fields. Every per-language title keeps its empty default, so for a
     * matched language the localised getters return "" until the matching setter is called. The
     * arguments are stored as given, so a null here makes the unlocalised getter return null.
     */
    public Category(int id, int order, String icon, String filterIcon, String filterIconSelected, String title, String filterTitle) {
        this.id = id;
        this.order = order;
        this.icon = icon;
        this.filterIcon = filterIcon;
        this.filterIconSelected = filterIconSelected;
        this.title = title;
        this.filterTitle = filterTitle;
    }

    /**
     * Leaves every field at its declared default, for callers that fill the category through
     * setters.
     */
    public Category() {

    }

    public String getFilterIcon() {
        return filterIcon;
    }

    public String getFilterIconSelected() {
        return filterIconSelected;
    }

    /**
     * Returns the base filter title with no locale check, the same as getFilterTitle(false).
     */
    public String getFilterTitle() {
        return filterTitle;
    }

    /**
     * Checks run top to bottom and the first match wins. The pt-PT test sits before the in and
     * pt-BR tests, and the bare pt test catches Portuguese for any other country. Example: pt_BR
     * fails the PT test, fails in, matches BR and returns filterTitlePor; pt_AO reaches the plain
     * pt branch and returns filterTitlePt. A matched language returns its variant even when that
     * variant is empty, with no fallback to filterTitle.
     */
    public String getFilterTitle(boolean isLocalized) {
        if (isLocalized) {
            // Language and country are read from the default Locale on every call, so changing the
            // default locale between calls changes the result.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            // Language codes are compared case-sensitively with equals, while country codes are
            // compared with equalsIgnoreCase.
            if (language.equals("tr")) {
                return filterTitleTr;
            } else if (language.equals("hi")) {
                return filterTitleHi;
            } else if (language.equals("pt") && country.equalsIgnoreCase("PT")) {
                return filterTitlePt;
            } else if (language.equals("in")) {
                return filterTitleId;
            } else if (language.equals("pt") && country.equalsIgnoreCase("BR")) {
                return filterTitlePor;
            } else if (language.equals("pt")) {
                return filterTitlePt;
            } else if (language.equals("es") && country.equalsIgnoreCase("CL")) {
                return filterTitleEsCl;
            } else if (language.equals("es")) {
                return filterTitleEs;
            } else if (language.equals("cs")) {
                return filterTitleCs;
            } else if (language.equals("sk")) {
                return filterTitleSk;
            } else if (language.equals("pl")) {
                return filterTitlePl;
            } else if (language.equals("it")) {
                return filterTitleIt;
            }
        }

        // Reached when isLocalized is false or the language matches no branch, for example en_US
        // or de_DE.
        return filterTitle;
    }

    public String getFilterTitleCs() {
        return filterTitleCs;
    }

    public String getFilterTitleEs() {
        return filterTitleEs;
    }

    public String getFilterTitleEsCl() {
        return filterTitleEsCl;
    }

    public String getFilterTitleHi() {
        return filterTitleHi;
    }

    public String getFilterTitleId() {
        return filterTitleId;
    }

    public String getFilterTitleIt() {
        return filterTitleIt;
    }

    public String getFilterTitlePl() {
        return filterTitlePl;
    }

    public String getFilterTitlePor() {
        return filterTitlePor;
    }

    public String getFilterTitlePt() {
        return filterTitlePt;
    }

    public String getFilterTitleSk() {
        return filterTitleSk;
    }

    public String getFilterTitleTr() {
        return filterTitleTr;
    }

    public String getIcon() {

        return icon;
    }

    public int getId() {

        return id;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Mirrors getFilterTitle(boolean) branch for branch over the title fields, so any language
     * added to one chain needs the same branch in the other. Example: es_CL returns titleEsCl,
     * while es_MX fails the CL test, reaches the plain es branch and returns titleEs.
     */
    public String getTitle(boolean isLocalized) {
        if (isLocalized) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            if (language.equals("tr")) {
                return titleTr;
            } else if (language.equals("hi")) {
                return titleHi;
            } else if (language.equals("pt") && country.equalsIgnoreCase("PT")) {
                return titlePt;
            } else if (language.equals("in")) {
                return titleId;
            } else if (language.equals("pt") && country.equalsIgnoreCase("BR")) {
                return titlePor;
            } else if (language.equals("pt")) {
                return titlePt;
            } else if (language.equals("es") && country.equalsIgnoreCase("CL")) {
                return titleEsCl;
            } else if (language.equals("es")) {
                return titleEs;
            } else if (language.equals("cs")) {
                return titleCs;
            } else if (language.equals("sk")) {
                return titleSk;
            } else if (language.equals("pl")) {
                return titlePl;
            } else if (language.equals("it")) {
                return titleIt;
            }
        }

        // The fallback for unlocalised calls and unmatched languages. There is no getTitle()
        // without arguments, so callers pass false to get this value directly.
        return title;
    }

    public String getTitleCs() {
        return titleCs;
    }

    public String getTitleEs() {
        return titleEs;
    }

    public String getTitleEsCl() {
        return titleEsCl;
    }

    public String getTitleHi() {
        return titleHi;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleIt() {
        return titleIt;
    }

    public String getTitlePl() {
        return titlePl;
    }

    public String getTitlePor() {
        return titlePor;
    }

    public String getTitlePt() {
        return titlePt;
    }

    public String getTitleSk() {
        return titleSk;
    }

    public String getTitleTr() {
        return titleTr;
    }

    public void setFilterIcon(String filterIcon) {
        this.filterIcon = filterIcon;
    }

    public void setFilterIconSelected(String filterIconSelected) {
        this.filterIconSelected = filterIconSelected;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public void setFilterTitleCs(String filterTitleCs) {
        this.filterTitleCs = filterTitleCs;
    }

    public void setFilterTitleEs(String filterTitleEs) {
        this.filterTitleEs = filterTitleEs;
    }

    public void setFilterTitleEsCl(String filterTitleEsCl) {
        this.filterTitleEsCl = filterTitleEsCl;
    }

    public void setFilterTitleHi(String filterTitleHi) {
        this.filterTitleHi = filterTitleHi;
    }

    public void setFilterTitleId(String filterTitleId) {
        this.filterTitleId = filterTitleId;
    }

    public void setFilterTitleIt(String filterTitleIt) {
        this.filterTitleIt = filterTitleIt;
    }

    public void setFilterTitlePl(String filterTitlePl) {
        this.filterTitlePl = filterTitlePl;
    }

    public void setFilterTitlePor(String filterTitlePor) {
        this.filterTitlePor = filterTitlePor;
    }

    public void setFilterTitlePt(String filterTitlePt) {
        this.filterTitlePt = filterTitlePt;
    }

    public void setFilterTitleSk(String filterTitleSk) {
        this.filterTitleSk = filterTitleSk;
    }

    public void setFilterTitleTr(String filterTitleTr) {
        this.filterTitleTr = filterTitleTr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stored without a range check, so zero or negative orders are kept as given.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleCs(String titleCs) {
        this.titleCs = titleCs;
    }

    public void setTitleEs(String titleEs) {
        this.titleEs = titleEs;
    }

    public void setTitleEsCl(String titleEsCl) {
        this.titleEsCl = titleEsCl;
    }

    public void setTitleHi(String titleHi) {
        this.titleHi = titleHi;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTitleIt(String titleIt) {
        this.titleIt = titleIt;
    }

    public void setTitlePl(String titlePl) {
        this.titlePl = titlePl;
    }

    public void setTitlePor(String titlePor) {
        this.titlePor = titlePor;
    }

    public void setTitlePt(String titlePt) {
        this.titlePt = titlePt;
    }

    public void setTitleSk(String titleSk) {
        this.titleSk = titleSk;
    }

    public void setTitleTr(String titleTr) {
        this.titleTr = titleTr;
    }
}
