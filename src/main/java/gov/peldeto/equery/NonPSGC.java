package gov.peldeto.equery;

/**
 * One code and description row of PSIC, PCOICOP, PSOC or PSCEd. toString returns the description,
 * so the spinners' drop-down rows show it.
 */
class NonPSGC {

	private String code, desc;

	String getCode() {
		return code;
	}

	void setCode(String code) {
		this.code = code;
	}

	String getDesc() {
		return desc;
	}

	void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return getDesc();
	}

}
