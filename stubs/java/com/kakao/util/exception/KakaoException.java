// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
}
