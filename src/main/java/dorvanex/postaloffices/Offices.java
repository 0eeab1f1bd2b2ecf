/*
 * Holds a list of Model entries under the property offices, with a plain getter and setter.
 */
package dorvanex.postaloffices;

import java.util.List;

public class Offices {
    private List<Model> offices;

    public List<Model> getOffices() {
        return offices;
    }

    public void setOffices(List<Model> offices) {
        this.offices = offices;
    }
}
