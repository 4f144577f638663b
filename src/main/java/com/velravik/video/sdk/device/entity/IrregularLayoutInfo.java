package com.velravik.video.sdk.device.entity;

public class IrregularLayoutInfo {
	private int rowNum;
	private int columnNum;
	private boolean supportLayoutChange; 
	private boolean supportChannelChange;
	private int[] layoutInofs;
	
	
	public int getColumnNum() {
		return columnNum;
	}
	/**
	 * Builds a new grid on every call from the flat layoutInofs array, reading index i * columnNum +
	 * j. With rowNum = columnNum = 2 and {a, b, c, d}, the result is {{a, b}, {c, d}}. layoutInofs
	 * must be set and hold at least rowNum * columnNum values.
	 */
	public int[][] getIrregularLayoutInfo() {
		int[][] irregular = new int[rowNum][columnNum];
		for (int i = 0; i < rowNum; i++) {
			for (int j = 0; j < columnNum; j++) {
				irregular[i][j] = layoutInofs[i * columnNum + j];
			}
		}
		return irregular;
	}
	
	public int getRowNum() {
		return rowNum;
	}
	
	public boolean isSupportChannelChange() {
		return supportChannelChange;
	}
	public boolean isSupportLayoutChange() {
		return supportLayoutChange;
	}
	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}
	public void setLayoutInofs(int[] layoutInofs) {
		this.layoutInofs = layoutInofs;
	}
	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
	public void setSupportChannelChange(boolean supportChannelChange) {
		this.supportChannelChange = supportChannelChange;
	}
	public void setSupportLayoutChange(boolean supportLayoutChange) {
		this.supportLayoutChange = supportLayoutChange;
	}
	
	
}
