package com.galrarel.mdhy.mdhyserver.errors;

import com.galrarel.mdhy.mdhyserver.utils.Result;
import com.galrarel.mdhy.mdhyserver.utils.ResultCodeEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GlobalExceptionController {
    private final static Logger log = LoggerFactory.getLogger(GlobalExceptionController.class);

    /**
     * This is a plain endpoint for any HTTP method, not an exception handler: JwtFilter forwards
     * refused requests here with their own method. Every request gets a TOKEN_ERROR result with
     * no data.
     */
    @RequestMapping("/errors/AuthenticationException")
    public Result authenticationExceptionHandler() {
        return Result.build(null, ResultCodeEnum.TOKEN_ERROR);
    }

}
