package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cuisine implements Serializable{
    @Expose
    @SerializedName("categories_available")
    public String categoriesAvailable;
    /**
     * A primitive int, so a missing or null "id" in the JSON leaves 0 rather than null; callers
     * cannot tell an absent id from a real id of 0.
     */
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Each name_* field holds a localized name under its own key. None falls back to name, so any
     * of them may be null when the server omits that language.
     */
    @Expose
    @SerializedName("name_es")
    public String nameEs;
    @Expose
    @SerializedName("name_es_cl")
    public String nameEsCl;
    @Expose
    @SerializedName("name_cs")
    public String nameCs;
    @Expose
    @SerializedName("name_sk")
    public String nameSk;
    @Expose
    @SerializedName("name_por")
    public String namePor;
    @Expose
    @SerializedName("name_id")
    public String nameId;
    @Expose
    @SerializedName("name_pt")
    public String namePt;
    @Expose
    @SerializedName("name_pl")
    public String namePl;
    @Expose
    @SerializedName("name_it")
    public String nameIt;
    @Expose
    @SerializedName("name_tr")
    public String nameTr;
    @Expose
    @SerializedName("name_hi")
    public String nameHi;

    /**
     *
     * @return
     * The categoriesAvailable
     */
    public String getCategoriesAvailable() {
        return categoriesAvailable;
    }

    /**
     *
     * @param categoriesAvailable
     * The categories_available
     */
    public void setCategoriesAvailable(String categoriesAvailable) {
        this.categoriesAvailable = categoriesAvailable;
    }

    /**
     *
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The nameEs
     */
    public String getNameEs() {
        return nameEs;
    }

    /**
     *
     * @param nameEs
     * The name_es
     */
    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    /**
     *
     * @return
     * The nameEsCl
     */
    public String getNameEsCl() {
        return nameEsCl;
    }

    /**
     *
     * @param nameEsCl
     * The name_es_cl
     */
    public void setNameEsCl(String nameEsCl) {
        this.nameEsCl = nameEsCl;
    }

    /**
     *
     * @return
     * The nameCs
     */
    public String getNameCs() {
        return nameCs;
    }

    /**
     *
     * @param nameCs
     * The name_cs
     */
    public void setNameCs(String nameCs) {
        this.nameCs = nameCs;
    }

    /**
     *
     * @return
     * The nameSk
     */
    public String getNameSk() {
        return nameSk;
    }

    /**
     *
     * @param nameSk
     * The name_sk
     */
    public void setNameSk(String nameSk) {
        this.nameSk = nameSk;
    }

    /**
     *
     * @return
     * The namePor
     */
    public String getNamePor() {
        return namePor;
    }

    /**
     *
     * @param namePor
     * The name_por
     */
    public void setNamePor(String namePor) {
        this.namePor = namePor;
    }

    /**
     *
     * @return
     * The nameId
     */
    public String getNameId() {
        return nameId;
    }

    /**
     *
     * @param nameId
     * The name_id
     */
    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    /**
     *
     * @return
     * The namePt
     */
    public String getNamePt() {
        return namePt;
    }

    /**
     *
     * @param namePt
     * The name_pt
     */
    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    /**
     *
     * @return
     * The namePl
     */
    public String getNamePl() {
        return namePl;
    }

    /**
     *
     * @param namePl
     * The name_pl
     */
    public void setNamePl(String namePl) {
        this.namePl = namePl;
    }

    /**
     *
     * @return
     * The nameIt
     */
    public String getNameIt() {
        return nameIt;
    }

    /**
     *
     * @param nameIt
     * The name_it
     */
    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    /**
     *
     * @return
     * The nameTr
     */
    public String getNameTr() {
        return nameTr;
    }

    /**
     *
     * @param nameTr
     * The name_tr
     */
    public void setNameTr(String nameTr) {
        this.nameTr = nameTr;
    }

    /**
     *
     * @return
     * The nameHi
     */
    public String getNameHi() {
        return nameHi;
    }

    /**
     *
     * @param nameHi
     * The name_hi
     */
    public void setNameHi(String nameHi) {
        this.nameHi = nameHi;
    }
    /**
     * Wrapper matching a JSON object of the form {"cuisine": {...}}, needed when the server nests
     * each entry under that key.
     */
    public static class Container implements Serializable{
        @Expose
        @SerializedName("cuisine")
        public Cuisine cuisine;

        public Cuisine getCuisine() {
            return cuisine;
        }

        public void setCuisine(Cuisine cuisine) {
            this.cuisine = cuisine;
        }
    }
}
