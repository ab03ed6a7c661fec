/*
 * Carries the descriptive fields of one cabin through getters and setters, and toString lists
 * every field in declaration order.
 */
package src;

/**
 * This is a plain data holder with the same fields as nordeNia.Koie, minus the reserved and
 * available bed counts.
 */
public class Koie{
	private int id;
	private String navn;
	private int totalBed;
	private String terrain;
	private int height;
	private String gps;
	private String mapsheet;

	/**
	 * Stores each argument unchanged with no checks, so a negative bed count or a null name is
	 * kept as given.
	 */
	public Koie(int id, String navn, int totalBed, String terrain, int height, String gps, String mapsheet) {
		super();
		this.id = id;
		this.navn = navn;
		this.totalBed = totalBed;
		this.terrain = terrain;
		this.height = height;
		this.gps = gps;
		this.mapsheet = mapsheet;
	}

	/**
	 * The no-argument form leaves id, totalBed and height at 0 and the strings null, so the
	 * setters must fill them before use.
	 */
	public Koie(){

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNavn() {
		return navn;
	}

	public void setNavn(String navn) {
		this.navn = navn;
	}

	public int getTotalBed() {
		return totalBed;
	}

	public void setTotalBed(int totalBed) {
		this.totalBed = totalBed;
	}

	public String getTerrain() {
		return terrain;
	}

	public void setTerrain(String terrain) {
		this.terrain = terrain;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public String getMapsheet() {
		return mapsheet;
	}

	public void setMapsheet(String mapsheet) {
		this.mapsheet = mapsheet;
	}

	@Override
	public String toString() {
		// Fields are concatenated as they are, so an unset string appears as "null" in the text.
		return "Koie [id=" + id + ", navn=" + navn + ", totalBed=" + totalBed + ", terrain=" + terrain + ", height=" + height
				+ ", gps=" + gps + ", mapsheet=" + mapsheet + "]";
	}
}
