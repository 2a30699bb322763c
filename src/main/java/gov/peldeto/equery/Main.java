/*
 * Holds one row of the main list: an acronym and its description, set through the constructor or
 * the setters.
 */
package gov.peldeto.equery;

class Main {

	private String acro, desc;

	public Main() {
		
	}
	
	public Main(String acro, String desc) {
		
		setAcro(acro);
		setDesc(desc);
		
	}
	
	String getAcro() {
		return acro;
	}

	void setAcro(String acro) {
		this.acro = acro;
	}

	String getDesc() {
		return desc;
	}

	void setDesc(String desc) {
		this.desc = desc;
	}
	
}
