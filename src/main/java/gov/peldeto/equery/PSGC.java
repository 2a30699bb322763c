/*
 * Holds one geographic entry as a name plus the fields Reg, Prv, Mun and Bgy, which PSGC_Adapter
 * shows in one row. All five start null until set.
 */
package gov.peldeto.equery;

class PSGC {
    private String Name;
    private String Reg;
    private String Prv;
    private String Mun;
    private String Bgy;

    public PSGC() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getReg() {
        return Reg;
    }

    public void setReg(String reg) {
        Reg = reg;
    }

    public String getPrv() {
        return Prv;
    }

    public void setPrv(String prv) {
        Prv = prv;
    }

    public String getMun() {
        return Mun;
    }

    public void setMun(String mun) {
        Mun = mun;
    }

    public String getBgy() {
        return Bgy;
    }

    public void setBgy(String bgy) {
        Bgy = bgy;
    }

    /**
     * Returning the name lets default adapter and spinner rendering show this entry by its name.
     */
    @Override
    public String toString() {
        return getName();
    }

}
