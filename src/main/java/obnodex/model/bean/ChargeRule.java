/*
 * Read-only charge rule: five package-private fields with getters and no setters or constructor,
 * so values arrive only from same-package code or reflection.
 */
package obnodex.model.bean;

public class ChargeRule {

    int id;
    double price;
    double chongzhiPrice;
    double v;
    String status;

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public double getChongzhiPrice() {
        return chongzhiPrice;
    }

    public double getV() {
        return v;
    }

    public String getStatus() {
        return status;
    }


}
