/*
 * Represents one scheduled temperature-controller action and converts it to and from a fixed
 * 10-byte record. parseTimeTaskToByteData and parseByteDataToTimeTask each handle one record.
 * handleTimeTasksToDatas and handleDatasToTimeTasks pack or split a whole list by calling them
 * once per 10-byte slot. Decoding builds new tasks through the nested Builder, so an instance used
 * as a parser is never changed. Schedule fields are inherited (minutes of day, enable flag,
 * execute-once flag, week list); the switch, mode, wind speed and two temperatures are held here.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemperatureTimeTask extends AbstractTimeTask< TemperatureTimeTask > {

	/**
	 * Held as a float but carried as an integer byte plus one decimal digit, so any precision
	 * beyond tenths is lost in a round trip.
	 */
	private float mFirstTemperature;

	private float mSecondTemperature;

	private Mode mMode;

	private WindSpeed mSpeed;

	private Switch mSwitch;

	/**
	 * Record layout: bytes 0-1 hold minutes of day, high byte first. Byte 2 holds the enable and
	 * weekday bits, 3 the switch, 4 the mode and 5 the wind speed. Bytes 6-7 hold the first
	 * temperature and 8-9 the second.
	 */
	public static final int BYTE_LENGTH = 10;

	private static final String TAG = "TemperatureTimeTask";
	public float getFirstTemperature() {
		return mFirstTemperature;
	}

	public Mode getMode() {
		return mMode;
	}

	public float getSecondTemperature() {
		return mSecondTemperature;
	}

	@Override
	public SupportControlCmd getSupportControlCmd() {
		return SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME;
	}

	public Switch getSwitch() {
		return mSwitch;
	}

	public WindSpeed getWindSpeed() {
		return mSpeed;
	}

	@Override
	protected List< TemperatureTimeTask > handleDatasToTimeTasks( byte[] byteData ) {
		if( byteData != null ) {
			List< TemperatureTimeTask > timeTaskList = new ArrayList< TemperatureTimeTask >();
			// Integer division drops a trailing partial record: 25 bytes give 2 tasks and the last
			// 5 bytes are ignored; an empty array gives an empty list.
			int taskNum = byteData.length / BYTE_LENGTH;
			DanaLog.d( TAG , "handleDatasToTimeTasks: tasks num = " + taskNum );
            for( int i = 0 ; i < taskNum ; i++ ) {
                byte[] data = new byte[ 10 ];
                for( int j = 0 ; j < BYTE_LENGTH ; j++ ) {
                    // Record i starts at offset i*10, so the third record is bytes 20 to 29.
                    data[ j ] = byteData[ i * BYTE_LENGTH + j ];
                }
                DanaLog.d( TAG , "handleDatasToTimeTasks: tasks i = " + i + "; data = " + Arrays.toString(data) );
                timeTaskList.add( this.parseByteDataToTimeTask( data ) );
                DanaLog.d( TAG , "handleDatasToTimeTasks: tasks add data" );
            }
			return timeTaskList;
		} else {
			// Null input yields null, not an empty list.
			return null;
		}
	}

	@Override
	protected byte[] handleTimeTasksToDatas( List< TemperatureTimeTask > timeTasks ) {
		if( timeTasks != null ) {
            DanaLog.d( TAG , "handleTimeTasksToDatas: tasks != null"  );
            // One 10-byte slot per task; an empty list gives a zero-length array and a null list
            // gives null.
            byte[] data = new byte[ timeTasks.size() * BYTE_LENGTH ];
			for( int i = 0 ; i < timeTasks.size() ; i ++ ) {
                DanaLog.d( TAG , "handleTimeTasksToDatas: tasks i = " + i  );
                byte[] tempData = timeTasks.get( i ).parseTimeTaskToByteData();
                DanaLog.d( TAG , "handleTimeTasksToDatas: parseToByteData"   );
                // Each task's own 10-byte encoding is copied into its slot at offset i*10.
                System.arraycopy( tempData , 0 , data ,  i * BYTE_LENGTH , BYTE_LENGTH  );
                DanaLog.d( TAG , "handleTimeTasksToDatas: arrayCopy"  );
            }
			return data;

		} else {
			return null;
		}
	}

	@Override
	public byte[] parseTimeTaskToByteData() {
		byte[] data = new byte[ BYTE_LENGTH ];
		int minutesOfDay = getMinutesOfDay();

		List< Week > weekList = getWeekList();
		// Example: 7:30 is 450 minutes, giving data[0] = 0x01 and data[1] = 0xC2 (256 + 194).
		data[ 0 ] = ( byte ) ( minutesOfDay >> 8 & 0xFF );
		data[ 1 ] = ( byte ) ( minutesOfDay & 0xFF );
        DanaLog.d( TAG , "handleTimeTasksToDatas: parseTimeTaskToByteData: data[0] and data[1]"  );

		if( isExecuteOnce() ) { // if this time task is being executed only once
			// turn every bit off except bit 0 , bit 0 represent enable state
			data[ 2 ] = ( byte ) ( ( isEnable() ?  1 : 0 ) & 0xFF );
		} else { // if this time task is being executed each week
			// Bit 0 is enable and bits 1 to 7 are Monday to Sunday. For example, a task enabled on
			// Monday and Friday gives 1 + 2 + 32 = 0x23. The week list must be non-null on this
			// branch.
			data[ 2 ] = ( byte ) ( ( ( isEnable() ? 1 : 0 ) & 0xFF ) 
					| ( ( weekList.contains( Week.MONDAY ) ? 1 : 0 ) << 1 & 0xFF ) 
					| ( ( weekList.contains( Week.TUESDAY ) ? 1 : 0 ) << 2 & 0xFF )
					| ( ( weekList.contains( Week.WEDNESDAY ) ? 1 : 0 ) << 3 & 0xFF ) 
					| ( ( weekList.contains( Week.THURSDAY ) ? 1 : 0 ) << 4 & 0xFF ) 
					| ( ( weekList.contains( Week.FRIDAY ) ? 1 : 0 ) << 5 & 0xFF ) 
					| ( ( weekList.contains( Week.SATURDAY ) ? 1 : 0 ) << 6 & 0xFF )  
					| ( ( weekList.contains( Week.SUNDAY ) ? 1 : 0 ) << 7 & 0xFF ) );
		}
        DanaLog.d( TAG , "handleTimeTasksToDatas: parseTimeTaskToByteData: data[2]"  );
		// Switch, mode and wind speed must all be set before encoding; a null one throws
		// NullPointerException here or on the next two lines.
		data[ 3 ] = ( byte )( this.getSwitch().getState()  & 0xFF );
        DanaLog.d( TAG , "handleTimeTasksToDatas: parseTimeTaskToByteData: data[3]"  );
		data[ 4 ] = ( byte )( this.getMode().getValue() & 0xFF );
        DanaLog.d( TAG , "handleTimeTasksToDatas: parseTimeTaskToByteData: data[4]"  );
		data[ 5 ] = ( byte )( this.getWindSpeed().getValue() & 0xFF ); 
		// The integer part and the first decimal digit go in separate bytes. Example: 26.5 gives
		// 26 and floor(265) % 10 = 5. 26.57 also gives 26 and 5, since further digits are
		// truncated.
		data[ 6 ] = ( byte )( (int)Math.floor(this.getFirstTemperature())  & 0xFF );
		data[ 7 ] = ( byte )(((int)( Math.floor(this.getFirstTemperature() *10 )%10 )) & 0xFF );
		data[ 8 ] = ( byte )( (int)Math.floor(this.getSecondTemperature())  & 0xFF );
		data[ 9 ] = ( byte )(((int)( Math.floor(this.getSecondTemperature() *10 )%10 )) & 0xFF );
        DanaLog.d( TAG , "handleTimeTasksToDatas: parseTimeTaskToByteData: data[5] , data[6] and data[7]"  );
        return data;
	}

	@Override
	public TemperatureTimeTask parseByteDataToTimeTask( byte[] data ) {
		// Only exact 10-byte records are accepted; handleDatasToTimeTasks passes slices of exactly
		// that size.
		if( data.length != BYTE_LENGTH ) {
			throw new IllegalArgumentException( "data length is not match" );
		} else {
			Builder newTimeTask = new Builder();
			// calculate the temperature. Temperature value is separated to two parts.
			// Integer part in the first byte , decimal part in the second byte
			newTimeTask.setSecondTemperature(( float )( ( data[ 8 ] & 0xFF ) + ( ( data[ 9 ] & 0xFF ) / 10.0F ) )  );
			newTimeTask.setFirstTemperature(( float )( ( data[ 6 ] & 0xFF ) + ( ( data[ 7 ] & 0xFF ) / 10.0F ) ) ); 
			newTimeTask.setWindSpeed( WindSpeed.getWindSpeed(data[ 5 ] & 0xFF) );
			newTimeTask.setMode( Mode.getMode( data[ 4 ] & 0xFF ) );
			newTimeTask.setSwitch( Switch.getSwitch( data[ 3 ] & 0xFF ) );
			newTimeTask.setEnable((data[2] & 0x01 )== 1 ? true : false );
			// data[2]: bit 0 represents enable , bits 1 to 7 represent Monday to Sunday
			List<Week> weekList = new ArrayList<Week>();
			// data[2] is a signed byte, but shifting then masking with 0x01 still reads each bit
			// correctly. That includes bit 7 for Sunday, which makes the byte negative.
			if((( data[ 2 ] >> 1 ) & 0x01) == 1 ) {
				weekList.add( Week.MONDAY );
			}
			if((( data[ 2 ] >> 2 ) & 0x01) == 1 ) {
				weekList.add( Week.TUESDAY );
			}
			if((( data[ 2 ] >> 3 ) & 0x01) == 1) {
				weekList.add( Week.WEDNESDAY );
			}
			if((( data[ 2 ] >> 4 ) & 0x01) == 1) {
				weekList.add( Week.THURSDAY );
			}
			if((( data[ 2 ] >> 5 ) & 0x01) == 1) {
				weekList.add( Week.FRIDAY );
			}
			if((( data[ 2 ] >> 6 ) & 0x01) == 1) {
				weekList.add( Week.SATURDAY );
			}
			if((( data[ 2 ] >> 7 ) & 0x01) == 1 ) {
				weekList.add( Week.SUNDAY );
			}
			
			// The 0xFF00 mask removes the sign extension of data[0]; for example, 0x01 and 0xC2
			// give 256 + 194 = 450.
			int minutesOfDay = ( data[ 0 ] << 8 ) & 0xFF00 | ( data[ 1 ] & 0xFF );
			newTimeTask.setMinutesOfDay( minutesOfDay );
			// Execute-once is inferred from having no weekday bits, which matches the encoder
			// writing only the enable bit for such tasks. A weekly task saved with an empty week
			// list therefore comes back as execute-once.
			newTimeTask.setIsExecuteOnce( weekList.size() == 0 ? true : false );
			newTimeTask.setWeekList( weekList );
			return newTimeTask.build();
		}
	}
	
	/**
	 * Protected so that tasks are made through Builder; TimeTaskController reaches it by
	 * reflection with setAccessible to get a parser instance.
	 */
	protected TemperatureTimeTask() {}

	public void setFirstTemperature( float firstTemperature ) {
		this.mFirstTemperature = firstTemperature;
	}

	public void setMode( Mode mMode ) {
		this.mMode = mMode;
	}

	public void setSecondTemperature( float secondTemperature ) {
		this.mSecondTemperature = secondTemperature;
	}

	public void setSwitch( Switch mSwitch ) {
		this.mSwitch = mSwitch;
	}

	public void setWindSpeed( WindSpeed speed ) {
		this.mSpeed = speed;
	}

	/**
	 * Collects field values and copies them into a new task on build. Defaults are enabled,
	 * execute-once and a null week list, with zero minutes and temperatures and a null switch,
	 * mode and wind speed.
	 */
	public static class Builder {

		private int minutesOfDay;

		private boolean isExecuteOnce = true;

		private List<Week> weekList;

		private boolean enable = true;

		private float secondTemperature;

		private float firstTemperature;

		private Mode mode;

		private WindSpeed speed;

		private Switch mSwitch;

		public Builder setEnable( boolean enable ) {
			this.enable = enable;
			return this;
		}

		public Builder setFirstTemperature( float firstTemperature ) {
			this.firstTemperature = firstTemperature;
			return this;
		}

		public Builder setIsExecuteOnce( boolean isExecuteOnce ) {
			this.isExecuteOnce = isExecuteOnce;
			return this;
		}

		public Builder setMinutesOfDay( int minutesOfDay ) {
			this.minutesOfDay = minutesOfDay;
			return this;
		}

		public Builder setMode( Mode mode ) {
			this.mode = mode;
			return this;
		}

		public Builder setSecondTemperature( float secondTemperature ) {
			this.secondTemperature = secondTemperature;
			return this;
		}

		public Builder setSwitch( Switch mSwitch ) {
			this.mSwitch = mSwitch;
			return this;
		}

		public Builder setWeekList(  List<Week> weekList ) {
			this.weekList = weekList;
			return this;
		}

		public Builder setWindSpeed( WindSpeed speed ) {
			this.speed = speed;
			return this;
		}

		/**
		 * Each call returns a fresh task, so one Builder can produce several tasks; later setter
		 * calls do not change tasks already built.
		 */
		public TemperatureTimeTask build( ) {
			TemperatureTimeTask instance = new TemperatureTimeTask();
			instance.setIsExecuteOnce( isExecuteOnce );
			instance.setMinutesOfDay( minutesOfDay );
			instance.setWeekList( weekList );
			instance.setEnable( enable );
			instance.setSwitch( mSwitch );
			instance.setMode( mode );
			instance.setWindSpeed( speed );

			instance.setFirstTemperature( firstTemperature );
			instance.setSecondTemperature( secondTemperature );
			return instance;
		}

	}

}
