/*
 * Holds the ten text fields of one post office. PostalUtils fills one instance from each JSON
 * entry, and PostalAdapter reads one to fill each row.
 */
package dorvanex.postaloffices;

public class Model {
    private String name, branchType, deliveryStatus, taluk,
            circle, district, division, region, state, country;

    /**
     * All ten arguments are Strings, so their order matters: circle comes after taluk and before
     * district. Swapping two would put values under the wrong labels without any error.
     */
    public Model(String name, String branchType, String deliveryStatus, String taluk,
                 String circle, String district, String division, String region, String state, String country) {
        this.name = name;
        this.branchType = branchType;
        this.deliveryStatus = deliveryStatus;
        this.taluk = taluk;
        this.circle = circle;
        this.district = district;
        this.division = division;
        this.region = region;
        this.state = state;
        this.country = country;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
    }

    public String getBranchType() {
        return branchType;
    }

    public void setBranchType(String branchType) {
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
    }

    public String getTaluk() {
        return taluk;
    }

    public void setTaluk(String taluk) {
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
    }
}
