/*
 * Defines a fixed set of thirty industry entries, each an IndustryModel built from a digit string
 * and a lowercase key such as "retail" or "it". The list is built once in the static initializer
 * and read only through the static INDUSTRIES field. The class is abstract and has no other
 * members, so no other state lives here.
 */
package com.syletro.profile.career;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class IndustryCategories {

    /**
     * Assigned once by the static block when the class initializes, and never reassigned because
     * it is final. Entries appear in the same order as the array built there.
     */
    public static final List<IndustryModel> INDUSTRIES;

    static {
        // Each entry takes a digit string first and a lowercase key second. Local names do not
        // always match the key: industryModel holds "restaurant", lawyer holds "law" and housework
        // holds "household", so go by the second argument.
        IndustryModel industryModel = new IndustryModel("2005150851531829257423", "restaurant");
        IndustryModel alcoholAndBeverage = new IndustryModel("2507290626467851794940", "alcohol_and_beverage");
        IndustryModel retail = new IndustryModel("2005150853031371734231", "retail");
        IndustryModel jewerly = new IndustryModel("2507310702161415415760", "jewelry");
        IndustryModel watches = new IndustryModel("2507310702161758137606", "watches");
        IndustryModel beautyAndFashion = new IndustryModel("2507290626461618635965", "beauty_and_fashion");
        IndustryModel architecture = new IndustryModel("2005150852113465323200", "architecture");
        IndustryModel manufacture = new IndustryModel("2005150852171678209786", "manufacture");
        IndustryModel automotiveIndustry = new IndustryModel("2507290626466096928880", "automotive_industry");
        IndustryModel transportation = new IndustryModel("2005150850299620286570", "transportation");
        IndustryModel news = new IndustryModel("2005150852252042042599", "news");
        IndustryModel medical = new IndustryModel("2005150852321276827611", "medical");
        IndustryModel entertainment = new IndustryModel("2005150852381418457539", "entertainment");
        IndustryModel education = new IndustryModel("2005150852451871156046", "education");
        IndustryModel service = new IndustryModel("2005150853081504030471", "service");
        IndustryModel realEstate = new IndustryModel("2507290626469482898760", "real_estate");
        IndustryModel finance = new IndustryModel("2005150853154897172940", "finance");
        IndustryModel consultant = new IndustryModel("2005150853509403386460", "consultant");
        IndustryModel itIndustry = new IndustryModel("2005150854051537477329", "it");
        IndustryModel security = new IndustryModel("2005150853283683509270", "security");
        IndustryModel lawyer = new IndustryModel("2005150853361647916195", "law");
        IndustryModel athlete = new IndustryModel("2005150854132766132100", "athlete");
        IndustryModel farming = new IndustryModel("2005150854201339757755", "farming");
        IndustryModel mining = new IndustryModel("2005150855092137128466", "mining");
        IndustryModel religion = new IndustryModel("2005150852538508870710", "religion");
        IndustryModel publicSector = new IndustryModel("2005150852581633372147", "public");
        IndustryModel government = new IndustryModel("2507290626469843654980", "government");
        IndustryModel freelance = new IndustryModel("2005150855152059401120", "freelance");
        IndustryModel housework = new IndustryModel("2005150853221076961446", "household");
        IndustryModel student = new IndustryModel("2005150855231400508560", "student");
        // List order follows this array, not the digit strings. Nothing checks for repeated
        // strings or keys, so a new entry needs its own pair and must be placed where it should
        // appear in the order.
        INDUSTRIES = CollectionsKt.listOf(new IndustryModel[]{industryModel, alcoholAndBeverage, retail, jewerly, watches, beautyAndFashion, architecture, manufacture, automotiveIndustry, transportation, news, medical, entertainment, education, service, realEstate, finance, consultant, itIndustry, security, lawyer, athlete, farming, mining, religion, publicSector, government, freelance, housework, student});
    }
}
