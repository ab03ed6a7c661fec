/*
 * Holds one cabin's descriptive data together with its bed counts. The available count is not set
 * from outside; it is derived as totalBed minus totalreservedBed whenever getAviliableBed is
 * called.
 */
package nordeNia;

public class Koie {
	private int id;
	private String navn;
	private int totalBed;
	/**
	 * Neither constructor sets this, so it stays 0 until setTotalreservedBed is called.
	 */
	private int totalreservedBed;
	/**
	 * Cached result of setAviliableBed; it is stale until that method or getAviliableBed runs.
	 */
	private int aviliableBed;
	
	private String terrain;
	private int height;
	private String gps;
	private String mapsheet;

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
	 * Leaves every number at 0 and every string null until the setters run.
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

	public int getTotalreservedBed() {
		return totalreservedBed;
	}

	public void setTotalreservedBed(int totalreservedBed) {
		this.totalreservedBed = totalreservedBed;
	}

	/**
	 * Recomputes before returning, so totalBed 10 with 4 reserved gives 6 even if the counts
	 * changed since the last call. There is no lower bound, so 12 reserved against 10 beds gives
	 * -2.
	 */
	public int getAviliableBed() {
		setAviliableBed();
		return aviliableBed;
	}

	public void setAviliableBed() {
		this.aviliableBed = totalBed - totalreservedBed;
	}

	/**
	 * Prints the cached aviliableBed field without recomputing it, so the text shows 0 or an old
	 * value if getAviliableBed has not run since the counts changed.
	 */
	@Override
	public String toString() {
		return "Koie [id=" + id + ", navn=" + navn + ", totalBed=" + totalBed + 
				", totalreservedBed=" + totalreservedBed + ", aviliableBed="
				+ aviliableBed + ", terrain=" + terrain + ", height=" + height
				+ ", gps=" + gps + ", mapsheet=" + mapsheet + "]";
	}
}
