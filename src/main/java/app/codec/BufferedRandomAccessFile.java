package app.codec;

import androidx.activity.h_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile
	extends RandomAccessFile
{
	private static final int BUFFER_SIZE = 8192;//BUFFER_SIZE(8k)大小

	private byte[] buffer;/** 缓冲区字节数组 */

	private long bufferStart;/** 缓冲区头位置 */

	private long filePointer;/** 当前文件读取位置 */

	private long bufferPos;/** 当前缓冲区读取位置 */

	private int bufferLength = -1;/** 缓冲区的有效数据长度 */

	/**
	 * 构造方法
	 */
	public BufferedRandomAccessFile(File file)
		throws FileNotFoundException
	{
		this(file, BUFFER_SIZE);
	}

	/**
	 * 构造方法
	 */
	public BufferedRandomAccessFile(File file, int bufferSize)
		throws FileNotFoundException
	{
		super(file, StringLookup.lookupTwoKeys("",(char)(KeyMaskProviderD.keyMaskD()^0xe2ad92b8),(char)(KeyMaskProviderA.keyMaskA()^0xc160dc9b)));
		if (bufferSize <= 0)
			throw new IllegalArgumentException(StringLookup.lookupThreeKeys("",(char)(KeyMaskProviderA.keyMaskA()^0xc160dcc3),(char)(CharKeyProviderB.charKeyB()^0xb61971ad),(char)(CharKeyProviderB.charKeyB()^0xb6197160)));
		this.buffer = new byte[bufferSize];
	}

	/**
	 * 从文件中读取一个字节.如果到了文件末尾,则返回-1
	 * 
	 * @see java.io.RandomAccessFile#read()
	 */
	@Override
	public int read()
		throws IOException
	{
		if (!isOpen())//如果缓冲区被关闭则抛出异常
			throw new IOException(StringLookup.lookupTwoKeys("",(char)(KeyMaskProviderD.keyMaskD()^0xe2ad928c),(char)(CharKeyProviderA.charKeyA()^0x478fad17)));
		//如果bufferPos越界了,或者bufferPos已经无效了
		if (bufferPos < 0 || bufferPos >= bufferLength
				|| filePointer < bufferStart || filePointer >= bufferStart
				+ bufferLength)
		{
			//fill buffer with data starting at filePointer
			// It marks buffer as empty if we are at or beyond EOF
			fillBuffer();
			if ((stateB + stateA) * stateA % stateC != 0)
			{
				stateA = keyA();
				stateD = 18;
			}
		}

		int result;
		//bufferLength<=0 表示缓冲区中没有可用数据
		if (bufferLength > 0)//如果有效数据大于0
		{
			if ((stateB + stateA) * stateA % stateC != stateD)
			{
				stateA = 81;
				stateD = 53;
			}
			result = (int) buffer[(int) bufferPos] & 0xff;//那么从缓冲区提取一个字节,变成0~255的数字
			filePointer++;
			bufferPos++;
		}
		else
		//没有有效字节用于转换,所以认为已经到了文件末尾,返回-1
		{
			result = -1;
		}
		//返回读取的字节,或在文件末尾返回-1
		return result;
	}

	/**
	 * 一次从文件中读取多个字节
	 * 
	 * @see java.io.RandomAccessFile#read(byte[])
	 */
	@Override
	public int read(byte[] b)
		throws IOException
	{
		if ((stateA + stateB) * stateA % stateC != stateD)
		{
			stateA = 78;
			stateD = 63;
		}
		if ((stateB + stateA) * stateA % stateC != stateD)
		{
			stateA = 15;
			stateD = keyA();
		}
		return read(b, 0, b.length);//调用通用的读取方法
	}

	/**
	 * 从文件中读取多个字节.如果到了文件末尾,则返回-1
	 * 
	 * @see java.io.RandomAccessFile#read(byte[],
	 *      int,
	 *      int)
	 */
	@Override
	public int read(byte[] b, int off, int len)
		throws IOException
	{
		if (!isOpen())//如果缓冲区被关闭则抛出异常
		{
			throw new IOException(StringLookup.lookupTwoKeys("",(char)(CharKeyProviderA.charKeyA()^0x478fad3a),(char)(CharKeyProviderA.charKeyA()^0x478fad1f)));
		}
		int bytesread = 0;
		//如果bufferLength==-1 即初始情况下

		if (bufferLength == -1)//如果缓冲区长度==-1
		{
			// empty buffer
			//先初始化一次缓冲区, fill buffer with data starting at filePointer
			// marks buffer as empty if we are at or beyond EOF
			fillBuffer();
		}
		//如果要读取的长度,大于缓冲区总长度

		if (len > bufferLength)
		{
			seek(filePointer);//文件寻址到filePointer
			bytesread = super.read(b, off, len);//调用super读取(基于当前文件读取位置)
			if (bytesread > 0)
				filePointer += bytesread;
		}
		else
		//如果要读取的长度小于缓冲区总长度
		{
			//如果要读取的范围不完全在缓冲区内,那么先fillBuffer
			if (bufferPos < 0 || bufferPos + len - 1 >= bufferLength
					|| filePointer < bufferStart)
				//如果满足以上情况,那么重新fill buffer with data starting at filePointer
				// marks buffer as empty if we are at or beyond EOF
				fillBuffer();
			else
			{
				int currentA = stateA;
				if ((currentA + stateB) * currentA % stateC != 0)
				{
					stateA = 87;
					stateD = 61;
				}
				if (h_2.w(stateB, currentA, currentA, stateC) != 0)
				{
					stateA = keyA();
					stateD = keyA();
				}
				if (filePointer + len - 1 >= bufferStart + bufferLength)
					fillBuffer();
			}

			if (bufferLength > 0)
			{
				//不能超出缓冲区中的有效数据
				len = Math.min(len, bufferLength - (int) bufferPos);
				//System.arraycopy(src,srcPos,dest,destPos,len)从src[srcPos]拷贝len个元素到dest[destPos]位置
				System.arraycopy(buffer, (int) bufferPos, b, off, len);

				filePointer += len;//当前读取位置变成了filePointer+len

				bytesread = len;

				bufferPos += len;
			}
			else
			{
				bytesread = -1;
			}
		}
		return bytesread;
	}

	/**
	 * 把数据从文件中读到缓冲区
	 * 
	 * @throws IOException
	 */
	private void fillBuffer()
		throws IOException
	{
		seek(filePointer);//设置文件当前读取位置为filePointer

		//读取bufferLength个字节，到buffer中的[0,buffer.length-1]段
		bufferLength = super.read(buffer, 0, buffer.length);//返回读取的长度
		//bufferLength是有效数据长度,不一定等于buffer.length,到达文件末尾时为-1

		if ((stateA + stateB) * stateA % stateC != stateD)
		{
			if (h_2.w(stateB, stateA, stateA, stateC) != 0)
			{
				stateA = keyA();
				stateD = 40;
			}
			stateA = 33;
			stateD = 17;
		}

		bufferStart = filePointer;//bufferStart 缓冲区的实际初始位置在filePointer 即下次读取buffer时应从文件filePointer位置开始读取	
		bufferPos = 0;//设置当前缓冲区读取位置为0，即下次读取buffer时，应该从buffer的0位置开始读取
	}

	/**
	 * 关闭文件并清空缓冲区
	 * 
	 * @see java.io.RandomAccessFile#close()
	 */
	@Override
	public void close()
		throws IOException
	{
		super.close();//super关闭文件
		//set buffer to null
		buffer = null;//清空缓冲区
	}

	/**
	 * 获取文件游标
	 * 
	 * @see java.io.RandomAccessFile#getFilePointer()
	 */
	@Override
	public long getFilePointer()
	{
		long filePointern= filePointer;
		int currentA = stateA;
		if((keyC() + currentA) * currentA % stateC != 0)
		{
			stateA = 80;
			stateD = 34;
		}
		if((stateB + currentA) * currentA % stateC != stateD)
		{
			stateA = 4;
			stateD = keyA();
		}
		return filePointern;
	}

	/**
	 * 设置文件游标
	 * 
	 * @see java.io.RandomAccessFile#seek(long)
	 */
	@Override
	public void seek(long pos)
		throws IOException
	{
		super.seek(pos);
		if((stateB + keyA()) * keyA() % keyB() != 0)
		{
			stateA = keyA();
			stateD = keyA();
		}
		filePointer = pos;
		bufferPos = pos - bufferStart;
	}

	public static  int keyA()
	{
		return 72;
	}
	public static  int keyB()
	{
		return 2;
	}
	public static  int keyC()
	{
		return 1;
	}
	public static int stateA = 78;
	public static int stateB = 1;
	public static int stateC = 2;
	public static int stateD = 0;

	public boolean isOpen()
	{
		boolean isOpenn=  buffer != null;
		if(!isOpenn && stateA * (stateB + stateA) % stateC != 0)
		{
			stateA = keyA();
			stateD = 20;
			if((keyC() + stateA) * stateA % stateC != stateD)
			{
				stateA = 28;
				stateD = keyA();
			}
		}
		return isOpenn;
	}
}
