/*
 * Converts a device BcInfo block to and from two views: the positions of set bits in its first 50
 * bytes, read as 400 bits with the most significant bit first, and four (x, y) vertices taken from
 * the next 8 bytes. toBytes rebuilds a 66-byte block from those views through a string of '0' and
 * '1' characters.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BoundaryInfo {
	
	/**
	 * Bit indexes from 0 to 399; for example, a first byte of 0x81 gives 0 and 7.
	 */
	private int[] acrossArea;
	private int[][] vertexs;
	
	public BoundaryInfo() {
		
	}
	
	public BoundaryInfo(DanaDevSession.BcInfo bcInfo) {
		fromBcInfo(bcInfo);
	}
	
	/**
	 * bcInfo.data must hold at least 58 bytes: 50 for the area bits and 8 for the vertices.
	 */
	private void fromBcInfo(DanaDevSession.BcInfo bcInfo) {
		DanaLog.d("bcinfo", "bcinfo to string:" + bcInfo.toString());
		byte[] bData = bcInfo.data;
		int numByte = 50;
		StringBuilder sBuilder = new StringBuilder();
		
		for (int i = 0; i < numByte; i++) {
			byte temp = bData[i];
			int num = temp & 0xFF;
			String binaryString = Integer.toBinaryString(num);
			// Left-pads to 8 digits so each byte keeps a fixed offset; 0x05 gives "101", which
			// becomes "00000101".
			if (binaryString.length() < 8) {
				sBuilder.append(String.format("%0" + (8 - binaryString.length()) + "d", 0) 
						+ binaryString);
			} else {
				sBuilder.append(binaryString);
			}
		}
		
		List<Integer> tempArea = new ArrayList<Integer>();
		String wholeString = sBuilder.toString();
		for (int i = 0; i < wholeString.length(); i++) {
			if (wholeString.charAt(i) == '1') {
				tempArea.add(i);
			}
		}
		
		acrossArea = new int[tempArea.size()];
		for (int i = 0; i < tempArea.size(); i++) {
			acrossArea[i] = tempArea.get(i);
		}
		DanaLog.d("bcinfo", "acrossArea:" + Arrays.toString(acrossArea));
		
		vertexs = new int[4][2];
		int start = numByte;
		int end = numByte + 8;
		// Runs four times, reading byte pairs at offsets 50, 52, 54 and 56.
		for (int i = 0; start < end; i++) {
			int x = bData[start] & 0xFF;
			int y = bData[start + 1] & 0xFF;
			vertexs[i][0] = x;
			vertexs[i][1] = y;
			DanaLog.d("bcinfo", "acrossArea:" + Arrays.toString(vertexs[i]));
			start += 2;
		}
		
	}
	
	public int[] getAcrossArea() {
		return acrossArea;
	}

	public int getAcrossAreaSize() {
		return acrossArea.length;
	}
	
	public int getVertexSize() {
		return vertexs.length;
	}

	public int[][] getVertexs() {
		return vertexs;
	}
	
	public void setAcrossArea(int[] acrossArea) {
		this.acrossArea = acrossArea;
	}
	
	public void setVertexs(int[][] vertexs) {
		this.vertexs = vertexs;
	}

	public byte[] toBytes() {
		int maxLength = 50 * 8;
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < maxLength; i++) {
			sBuilder.append('0');
		}
		if (acrossArea != null) {
			for (int i = 0; i < acrossArea.length; i++) {
				// Each index must be below 400, or setCharAt throws.
				sBuilder.setCharAt(acrossArea[i], '1');
			}
		}
		if (vertexs != null) {
			for (int i = 0; i < vertexs.length; i++) {
				for (int j = 0; j < vertexs[i].length; j++) {
					// Vertex values must fit in 0 to 255 so that each takes exactly 8 characters.
					String convert = Integer.toBinaryString(vertexs[i][j]);
					if (convert.length() < 8) {
						convert = String.format("%0" + (8 - convert.length()) + "d", 0) + convert;
					}
					sBuilder.append(convert);
				}
			}
		}
		
		// Pads to 528 characters so the 66-byte loop below always has input; with four vertices,
		// 400 area bits plus 64 vertex bits leave 64 zero bits.
		while (sBuilder.length() < 66 * 8) {
			sBuilder.append('0');
		}
		String string = sBuilder.toString();
		byte[] out = new byte[64 + 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) (Integer.parseInt((String)(string.subSequence(i * 8 + 0, (i + 1) * 8)), 2) & 0xff);
		}
		DanaLog.d("bcinfo", "toBytes:" + Arrays.toString(out));
		return out;
	}
}
