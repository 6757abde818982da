/*
 * Holds three public lookup tables that each map the 26 capital letters A to Z to an integer. Each
 * table starts at 0 for A and rises with every later letter, and LinkedHashMap keeps the A-to-Z
 * insertion order for iteration.
 */
package com.brinenia.learnenglish.Helpers;

import java.util.LinkedHashMap;

public class HashHelper {

    /**
     * Declared as a raw LinkedHashMap, so get returns Object and callers must cast to Integer; the
     * double-brace initializer fills it once when the class loads.
     */
    public static LinkedHashMap allHash = new LinkedHashMap<String, Integer>(){{
        put("A",0); put("B",4980); put("C",7302); put("D",9493); put("E",11243); put("F",12755); put("G",14031); put("H",15438); put("I",17125); put("J",17761); put("K",19268); put("L",20937); put("M",22329); put("N",25087); put("O",26444); put("P",27071); put("Q",27998); put("R",28218); put("S",29857); put("T",32597); put("U",34206); put("V",34409); put("W",34873); put("X",35489); put("Y",35535); put("Z",35806);
    }};

    public static LinkedHashMap maleHash = new LinkedHashMap<String,Integer>(){{
        put("A",0); put("B",3136); put("C",4755); put("D",6015); put("E",7087); put("F",7871); put("G",8699); put("H",9514); put("I",10581); put("J",10906); put("K",11689); put("L",12501); put("M",13131); put("N",14551); put("O",15189); put("P",15562); put("Q",16114); put("R",16268); put("S",17241); put("T",18770); put("U",19702); put("V",19827); put("W",20070); put("X",20560); put("Y",20582); put("Z",20730);
    }};

    /**
     * Same 26 keys again; every value after A is below the matching maleHash value, e.g. Z is
     * 16189 against 20730.
     */
    public static LinkedHashMap feMaleHash = new LinkedHashMap<String,Integer>(){{
        put("A",0); put("B",1930); put("C",2680); put("D",3681); put("E",4419); put("F",5160); put("G",5627); put("H",6235); put("I",6878); put("J",7198); put("K",7967); put("L",8916); put("M",9743); put("N",11190); put("O",11958); put("P",12240); put("Q",12667); put("R",12744); put("S",13483); put("T",14782); put("U",15544); put("V",15629); put("W",15867); put("X",16008); put("Y",16044); put("Z",16189);
    }};

}
