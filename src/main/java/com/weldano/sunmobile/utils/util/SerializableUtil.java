/*
 * Turns objects and lists into Base64 text and back with Java object serialization, so they can be
 * stored as strings. list2String and obj2Str pair with string2List and str2Obj, which
 * Base64-decode the text and read the object back. Every object in the graph must be Serializable,
 * or writeObject throws NotSerializableException.
 */
package com.weldano.sunmobile.utils.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * description: sp存入序列化数据类
 */
public class SerializableUtil {

  /**
   * Base64.DEFAULT inserts line breaks into long output, and decoding with the same flag accepts
   * them.
   */
  static public <T> String  list2String(List<T> objList) throws IOException {
    // 实例化一个ByteArrayOutputStream对象，用来装载压缩后的字节文件。
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // 然后将得到的字符数据装载到ObjectOutputStream
    ObjectOutputStream oos = new ObjectOutputStream(baos);

    // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
    oos.writeObject(objList);
    // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
    String list_base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

    // 关闭ObjectOutputStream
    oos.close();

    return list_base64;
  }

  /**
   * A class that cannot be found while reading yields null instead of an exception. The cast is
   * unchecked, so element types are only checked when the caller uses the elements.
   */
  static public <T> List<T>  string2List(String list_base64)
          throws StreamCorruptedException, IOException {

    byte[] mByte = Base64.decode(list_base64.getBytes(), Base64.DEFAULT);

    // 创建一个 ByteArrayInputStream 从 base64中获得的ByteArray来得到一个输入流的缓冲区
    ByteArrayInputStream bais = new ByteArrayInputStream(mByte);
    // 然后将得到的字符数据装载到ObjectInputStream
    ObjectInputStream ois = new ObjectInputStream(bais);

    List<T> objList =null;
    // readObject 从 ObjectInputStream获取对象的数据
    try {
      objList = (List<T>) ois.readObject();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return objList;
  }



  static public String  obj2Str(Object list) throws IOException {
    // Null becomes an empty string rather than a serialized null. That string decodes to no bytes,
    // so passing it to str2Obj makes the ObjectInputStream constructor throw EOFException.
    if(list == null){
      return "";
    }
    // 实例化一个ByteArrayOutputStream对象，用来装载压缩后的字节文件。
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // 然后将得到的字符数据装载到ObjectOutputStream
    ObjectOutputStream oos = new ObjectOutputStream(baos);

    // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
    oos.writeObject(list);
    // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
    String list_base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

    // 关闭ObjectOutputStream
    oos.close();

    return list_base64;
  }

  static public Object  str2Obj(String list_base64)
          throws StreamCorruptedException, IOException {

    byte[] mByte = Base64.decode(list_base64.getBytes(), Base64.DEFAULT);

    // 创建一个 ByteArrayInputStream 从 base64中获得的ByteArray来得到一个输入流的缓冲区
    ByteArrayInputStream bais = new ByteArrayInputStream(mByte);
    // 然后将得到的字符数据装载到ObjectInputStream
    ObjectInputStream ois = new ObjectInputStream(bais);

     Object obj = null;
    // readObject 从 ObjectInputStream获取对象的数据
    try {
      // ClassNotFoundException is logged and turns into a null result.
      obj = ois.readObject();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return obj;
  }

}
