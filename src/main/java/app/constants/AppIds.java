/*
 * Five public string constants used as app identifiers; the class holds no state or methods.
 */
package app.constants;

public class AppIds {

    public static final String HAO_YUN_APP = "RalroBex";
    public static final String GUA_BAO_APP = "GuaBaoApp";
    public static final String TIAN_GUA_APP = "TianGuaApp";
    public static final String HUI_XIAO_ER_APP = "HuiXiaoErApp";
    public static final String HYHBB_APP = "HyhbbApp";

}
