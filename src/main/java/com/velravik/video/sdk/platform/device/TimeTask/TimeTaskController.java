/*
 * Reads and writes a device's list of time tasks through the platform Session and reports the
 * outcome through a TimeTaskResultHandler. The concrete task type is recovered at run time from
 * the handler's generic interface. A throwaway instance of that type, made via its no-argument
 * constructor, supplies the command code and does the byte conversion. controlTimeTasks packs the
 * list into one byte array and sends it with iotRunCmdV4; getTimeTasks requests report data with
 * getDeviceReportDataV4. On success both decode only the first returned byte array into tasks, and
 * failures are forwarded with the caller's requestCode.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class TimeTaskController {

    /**
     * Callbacks echo the requestCode given to the call, so one handler can tell several pending
     * requests apart.
     */
    public static interface TimeTaskResultHandler< T extends AbstractTimeTask > {

        void onCommandExecFailure( int requestCode , int commandExecErrorCode );

        void onOtherFailure( int requestCode , HttpException httpException );

        void onSuccess( int requestCode , List< T > timeTaskList );
    }

    public static < T extends AbstractTimeTask< T > > boolean controlTimeTasks( final int requestCode,
            String deviceId, List< T > timeTaskList , TimeTaskResultHandler< T > timeTaskResultHandler) {

        final TimeTaskResultHandler< T > handler = timeTaskResultHandler;
        // The handler must be non-null, and its class must directly implement
        // TimeTaskResultHandler with a concrete type as its first interface, e.g. new
        // TimeTaskResultHandler<TemperatureTimeTask>() {...}. Otherwise this lookup fails with an
        // exception.
        ParameterizedType type = ( ParameterizedType )timeTaskResultHandler.getClass().getGenericInterfaces()[ 0 ];
        final Class< T > taskClass = ( Class< T > ) type.getActualTypeArguments()[ 0 ];

        // Adapts platform callbacks to the handler, dropping the PlatformResult on failure and
        // passing on only the error code or exception.
        PlatformResultHandler superDeviceHandler = new PlatformResultHandler() {

            @Override public void onCommandExecFailure( PlatformResult platformResult,
                    int commandExecErrorCode ) {
                if( handler != null ) {
                    handler.onCommandExecFailure( requestCode , commandExecErrorCode );
                }
            }

            @Override public void onOtherFailure( PlatformResult platformResult,
                    HttpException httpException ) {
                if( handler != null ) {
                    handler.onOtherFailure( requestCode , httpException );
                }
            }

            @Override public void onSuccess( PlatformResult platformResult ) {
                // A successful reply to this command is expected to be an IotRunCmdResult; any
                // other type fails the cast.
                IotRunCmdResult runCmdResult = ( ( IotRunCmdResult )platformResult );
                List< byte[] > byteArgs = runCmdResult.getByteArgs();
                T instance = null;
                try {
                    // A new parser instance is made for each reply. setAccessible is needed
                    // because task constructors may be non-public, as TemperatureTimeTask's
                    // protected one is.
                    Constructor< T > constructor = taskClass.getDeclaredConstructor();
                    constructor.setAccessible( true );
                    instance  = constructor.newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Reflection errors are only printed above; if no instance was made, they surface
                // here as a NullPointerException thrown inside the callback.
                if( instance == null ) {
                    throw new NullPointerException( "T instance is null" );
                }
                List< T > taskList = new ArrayList< T >();
                // Only the first byte array is decoded; a missing or empty list reports an empty
                // task list.
                if( instance != null && byteArgs != null && !byteArgs.isEmpty() ) {
                    taskList = instance.handleDatasToTimeTasks( byteArgs.get( 0 ) );
                }
                if( handler != null ) {
                    handler.onSuccess( requestCode , taskList );
                }
            }

        };

        // Built on the calling thread before sending, so a task type that cannot be constructed
        // fails here with NullPointerException and no request is made.
        T instance = null;
        try {
            Constructor< T > constructor = taskClass.getDeclaredConstructor();
            constructor.setAccessible( true );
            instance  = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if( instance == null ) {
            throw new NullPointerException( "T instance is null" );
        }
        // All tasks travel as a single byte argument; for TemperatureTimeTask that is 10 bytes per
        // task.
        byte[] byteData = instance.handleTimeTasksToDatas( timeTaskList );
        List< byte[] > byteArgs = new ArrayList< byte[] >();
        byteArgs.add( byteData );
        // The command code comes from the task type's getSupportControlCmd, so the handler's type
        // argument decides which device command is sent.
        Session.getSession().iotRunCmdV4( requestCode ,deviceId, instance.getSupportControlCmd().getCmd() ,
                deviceId , null , null , null , byteArgs , superDeviceHandler );
        // Completion is reported only through the handler; this return value is false in every
        // case.
        return false;

    }

    public static < T extends AbstractTimeTask< T > > boolean getTimeTasks( final int requestCode,
            String deviceId, TimeTaskResultHandler< T > timeTaskResultHandler) {
        final TimeTaskResultHandler< T > handler = timeTaskResultHandler;
        ParameterizedType type = ( ParameterizedType )timeTaskResultHandler.getClass().getGenericInterfaces()[ 0 ];
        final Class< T > taskClass = ( Class< T > ) type.getActualTypeArguments()[ 0 ];
		
		PlatformResultHandler superDeviceHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess( PlatformResult platformResult ) {
				// The reply to a report-data request is cast to GetDeviceReportDataResult.
				GetDeviceReportDataResult result = ( GetDeviceReportDataResult) platformResult;
				List< byte[] > dataList = result.getByteDatas();
				T instance = null;
                try {
                    Constructor< T > constructor = taskClass.getDeclaredConstructor();
                    constructor.setAccessible( true );
                    instance  = constructor.newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
				if( instance == null ) {
					throw new NullPointerException( "T instance is null" );
				}
				List< T > taskList = new ArrayList< T >();
				// Same decoding rule as for commands: only the first array is decoded, and an
				// empty list is reported when there is none.
				if( instance != null && dataList != null && !dataList.isEmpty() ) {
					taskList = instance.handleDatasToTimeTasks( dataList.get( 0 ) );
				}
				if( handler != null ) {
					handler.onSuccess( requestCode , taskList );
				}
			}
			
			@Override
			public void onCommandExecFailure( PlatformResult platformResult,
					int commandExecErrorCode ) {
				if( handler != null ) {
					handler.onCommandExecFailure( requestCode, commandExecErrorCode );
				}
			}
			
			@Override
			public void onOtherFailure( PlatformResult platformResult,
					HttpException httpException ) {
				if( handler != null ) {
					handler.onOtherFailure( requestCode, httpException );
				}
			}
		};
		
		T instance = null;
        try {
            Constructor< T > constructor = taskClass.getDeclaredConstructor();
            constructor.setAccessible( true );
            instance  = constructor.newInstance();
        } catch ( NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

		if( instance == null ) {
			throw new NullPointerException( "T instance is null" );
		}else {
            // Reads back using the same command code that controlTimeTasks sends, and returns
            // getDeviceReportDataV4's own result.
            return Session.getSession().getDeviceReportDataV4( requestCode, deviceId, instance.getSupportControlCmd().getCmd() , superDeviceHandler );
        }
	}
}
