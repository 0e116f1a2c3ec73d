/*
 * Static helpers for whole-file reads, writes, appends and deletes, plus recursive search and
 * cleanup of files by name suffix. The read, write and append methods catch their own exceptions,
 * log them through AppLogger with ExceptionFormatter, and report failure as null or false instead
 * of throwing.
 */
package app.io;

import com.tztEncrypt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class FileUtils
{
	public static final InputStream openEncryptedFile(File filename)
	{
		InputStream fileref = null;
		try
		{
			// 文件末尾4字节不参与处理
			byte[] bytes = null; 
			{
				FileInputStream in = new FileInputStream(filename);
				// The last 4 bytes are left out of the buffer; a file shorter than 4 bytes makes
				// the size negative, which throws and so yields null.
				bytes = new byte[in.available()-4];
				in.read(bytes);
				in.close();
				in = null;
				
				bytes = tztEncrypt.c(bytes) ;
			}
			fileref = new ByteArrayInputStream(bytes);
			bytes = null;
		}
		catch(Exception e)
		{
			AppLogger.error("webReloadDelayCycle", "########getAjaxFileData()\r\n" + ExceptionFormatter.format(e)); 
		}
		return fileref;
	}


	public final static boolean appendFile(ConnectionHandler FileRef, String filename, byte[] Value)
	{
		boolean bResult = true;
		try
		{
			RandomAccessFile writer = new RandomAccessFile(filename, "rw");
			int nPrivateSize = (int)writer.length();
			// skipBytes never moves past end of file, so the write starts at the current end and
			// extends the file.
			writer.skipBytes(nPrivateSize+1);
			writer.write(Value);
			writer.close();
			writer = null;
			Value = null;
		}
		catch(Exception e)
		{
			// Only a missing file whose path contains the handler's path hint triggers recover()
			// followed by a recursive retry with the same arguments; any other failure returns
			// false.
			if( FileRef!=null && filename != null && filename.contains(FileRef.getPathHint()) && e instanceof FileNotFoundException)
			{
				// 文件不存在时先恢复再重试
				FileRef.recover();

				return appendFile(FileRef, filename, Value);
			}


			bResult = false;
			AppLogger.error("webReloadDelayCycle","########AppendFileData()\r\n" + ExceptionFormatter.format(e));
		}

		return bResult;
	}

	/**
	 * 保存文件数据
	 * 
	 * @param nOffset 字节流偏移
	 * @param saveData 待保存的字节流
	 * @param nSize 字节流大小
	 * @return 执行状态
	 */
	public final static boolean writeFileRange(String filename, byte[] saveData, int nOffset, int nSize)
	{
		boolean bResult = false;

		if (filename != null)
		{
			File writer = new File(filename);

			try
			{
				// 以字节流写文件
				OutputStream out = new FileOutputStream(writer);
				out.write(saveData, nOffset, nSize);
				out.flush();
				out.close();

				bResult = true;
			}
			catch(Exception e)
			{
				AppLogger.error("webReloadDelayCycle","########SetFileData()\r\n" + ExceptionFormatter.format(e));
			}
		}

		return bResult;
	}

	/**
	 * 保存文件数据
	 * 
	 * @param filename 目标文件路径
	 * @param byteArray 待保存的字节流
	 */
	public final static boolean writeFile(String filename, byte[] byteArray)
	{
		return writeFileRange(filename, byteArray, 0, byteArray.length);
	}



	/**
	 * 读取本地文件
	 * 
	 * @param FilePath 文件路径
	 * @return 返回字节流
	 */
	public final static byte[] readFileBytes(String FilePath)
	{
		byte[] buffer = null;

		File filename = new File(FilePath);

		if (filename.exists())
		{
			int nSize = (int)filename.length();
			// Empty and missing files both return null, as does a read error.
			if( nSize==0 )
				buffer = null;
			else
			{
				try
				{
					// 以字节流读取
					InputStream fileref = new FileInputStream(filename);
					
					buffer = new byte[nSize];
					fileref.read(buffer);
					fileref.close();
					fileref = null;
				}
				catch(Exception e)
				{
					AppLogger.error("webReloadDelayCycle","########GetFileData()\r\n" + ExceptionFormatter.format(e));
					buffer = null;
				}
			}
		}

		return buffer;
	}

	/**
	 * 删除文件
	 * 
	 * @param filename 文件路径
	 * @return 执行结果
	 */
	public final static boolean deleteFile(String filename)
	{
		boolean bResult = false;
		
		// Backslashes become forward slashes first, so a\b.txt becomes a/b.txt; a file that does
		// not exist counts as deleted and returns true.
		filename = filename.replace("\\", "/");

		File reader = new File(filename);

		if (reader.exists())
			bResult = reader.delete();
		else
		{
			bResult = true;
		}

		return bResult;
	}
	
	public final static void collectFilesBySuffix(File parent, final String suffix, ArrayList<File> list)
	{
		File[] children = parent.listFiles();
		
		if( children != null )
		{
			for( File file : children )
			{
				// Names starting with a dot are skipped, so hidden files are never collected and
				// hidden directories are never searched.
				if( !file.getName().startsWith(".") )
				{
					if( file.isDirectory() )
					{
						collectFilesBySuffix(file, suffix, list);
					}
					else if( file.getName().endsWith(suffix) )
					{
						list.add(file);
					}
				}
			}
		}		
	}

	public final static void deleteFilesBySuffix(File parent, final String suffix)
	{
		File[] children = parent.listFiles();
		
		if( children != null )
		{
			for( File file : children )
			{
				if( !file.getName().startsWith(".") )
				{
					if( file.isDirectory() )
					{
						deleteFilesBySuffix(file, suffix);						
						// After its matching files are removed, a directory left with no entries
						// is deleted as well; a directory still holding other files stays.
						if( file.list().length == 0 )
							file.delete();
					}
					else if( file.getName().endsWith(suffix) )
					{
						file.delete();
					}
				}
			}
		}		
	}
}
