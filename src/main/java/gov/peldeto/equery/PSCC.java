/*
 * Holds one classification row as plain string fields, which are set through the setters and read
 * back by the list and detail screens. Most accessors are package-private, and strHeading can be
 * set but has no getter. toString returns the description, so any adapter or log that prints a
 * PSCC shows that text, or null when no description was set.
 */
package gov.peldeto.equery;

public class PSCC {

	private String id;
	private String strChapter;
	private String strCode;
	private String strDescription;
	private String strHeading;
	private String strPSCC2004;
	private String strUnit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	String getStrChapter() {
		return strChapter;
	}

	void setStrChapter(String strChapter) {
		this.strChapter = strChapter;
	}

	String getStrCode() {
		return strCode;
	}

	void setStrCode(String strCode) {
		this.strCode = strCode;
	}

	String getStrDescription() {
		return strDescription;
	}

	void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	void setStrHeading(String strHeading) {
		this.strHeading = strHeading;
	}

	String getStrPSCC2004() {
		return strPSCC2004;
	}

	void setStrPSCC2004(String strPSCC2004) {
		this.strPSCC2004 = strPSCC2004;
	}

	String getStrUnit() {
		return strUnit;
	}

	void setStrUnit(String strUnit) {
		this.strUnit = strUnit;
	}
	
	@Override
	public String toString() {
		return getStrDescription();
	}

}
